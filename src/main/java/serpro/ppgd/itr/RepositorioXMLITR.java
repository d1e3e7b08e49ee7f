/*
 * Stores ITR declarations as XML. An index file of declaration identifiers sits next to one XML
 * file per declaration, and each declaration's path comes from its identifier. Two separate
 * RepositorioXMLDefault instances read and write the index and the declarations. Create, save and
 * delete change the index collection and write it out before the declaration file is written or
 * removed. One declaration can be held as open between abreDeclaracao and fechaDeclaracao. The
 * index is either kept in memory (setCacheIdDeclaracao) or reread from disk on every lookup.
 * verificaIdDeclaracoes can rebuild the index by reading the identifier from each declaration
 * folder.
 */
package serpro.ppgd.itr;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import serpro.ppgd.gui.DialogoOcupado;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.itr.declaracao.DeclaracaoITR;
import serpro.ppgd.itr.util.DataUtil;
import serpro.ppgd.itr.util.ITRUtil;
import serpro.ppgd.itr.xml.IdDeclaracaoXMLTagHandler;
import serpro.ppgd.itr.xml.XMLSaxHandler;
import serpro.ppgd.negocio.Colecao;
import serpro.ppgd.negocio.DeclaracaoComIdentificador;
import serpro.ppgd.negocio.IdentificadorDeclaracaoXML;
import serpro.ppgd.negocio.util.UtilitariosArquivo;
import serpro.ppgd.persistenciagenerica.DefaultTagHandler;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;
import serpro.ppgd.persistenciagenerica.RepositorioXML;
import serpro.ppgd.persistenciagenerica.RepositorioXMLDefault;
import serpro.ppgd.persistenciagenerica.RepositorioXMLListener;
import serpro.ppgd.repositorio.RepositorioException;
import serpro.ppgd.repositorio.repositorioXML.RepositorioXMLException;

/**
 * Acts as its own listener, and the three listener callbacks below do nothing.
 */
public class RepositorioXMLITR extends RepositorioXML implements RepositorioXMLListener {

	/**
	 * Index file used by every index read and write in this class; obterPathXmlIdsDeclaracoes
	 * builds its path from obterPathDados instead.
	 */
	public static final String PATH_XML_ID_DECS = ConstantesGlobaisITR.PATH_DADOS + File.separator + "iddeclaracoes.xml";

	/**
	 * The open declaration and its identifier; set by abreDeclaracao (criarDeclaracao sets only
	 * the identifier) and cleared by fechaDeclaracao.
	 */
	private IdentificadorDeclaracao identificadorDeclaracao = null;
	private DeclaracaoITR declaracaoITR = null;
	/**
	 * carregaIdDeclaracoes reassigns this on every call, but getListaIdDeclaracoes returns it
	 * directly only while cacheIdDeclaracao is true.
	 */
	private ColecaoIdDeclaracao listaIdDeclaracoesCache = null;
	private boolean cacheIdDeclaracao = false;
	/**
	 * Separate instances give the index and the declarations their own object caches;
	 * fechaDeclaracao empties both.
	 */
	private RepositorioXMLDefault repositorioIds = null;
	private RepositorioXMLDefault repositorioDeclaracoes = null;

	public RepositorioXMLITR() {
		repositorioIds = new RepositorioXMLDefault();
		repositorioDeclaracoes = new RepositorioXMLDefault();
		// Loads the index at construction; a failure here is swallowed and leaves the cache null.
		carregaIdDeclaracoes();
	}

	/**
	 * In design mode this returns an empty collection without touching disk; otherwise it ensures
	 * the data folder exists and fills a new collection from the index file, and any exception
	 * returns null.
	 */
	private ColecaoIdDeclaracao carregaIdDeclaracoes() {
		if (PlataformaPPGD.isEmDesign()) {
			listaIdDeclaracoesCache = new ColecaoIdDeclaracao();
			return listaIdDeclaracoesCache;
		}
		try {
			this.testaDiretorioDados();
			listaIdDeclaracoesCache = new ColecaoIdDeclaracao();
			repositorioIds.preencheObjeto(listaIdDeclaracoesCache, PATH_XML_ID_DECS, true);
			return listaIdDeclaracoesCache;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * mkdirs also creates missing parent folders; its result is not checked.
	 */
	public void testaDiretorioDados() {
		String diretorioDadosApp = ConstantesGlobaisITR.PATH_DADOS;
		File flDados = new File(diretorioDadosApp);
		if (!flDados.exists()) {
			flDados.mkdirs();
		}
	}

	/**
	 * Uses the object already cached for the declaration's path if there is one; otherwise it
	 * fills a new declaration from the file, where a null result means nothing could be read and
	 * becomes an exception.
	 */
	public DeclaracaoITR recuperarDeclaracaoITR(String nirf) throws RepositorioXMLException, HashInvalidoException {
		IdentificadorDeclaracao idAtual = getListaIdDeclaracoes().getIdentificadorDeclaracao(nirf);
		DeclaracaoITR dec = null;
		if (repositorioDeclaracoes.temObjetoNegocioEmCache(idAtual.getPathArquivo())) {
			dec = (DeclaracaoITR) repositorioDeclaracoes.getObjeto(idAtual.getPathArquivo());
		} else {
			dec = new DeclaracaoITR(idAtual);
			if (repositorioDeclaracoes.preencheObjeto(dec, idAtual.getPathArquivo(), false) == null) {
				throw new RepositorioXMLException("A declaração solicitada nao existe");
			}
		}
		return dec;
	}

	public void salvarDeclaracao(DeclaracaoITR dec) throws RepositorioXMLException {
		try {

			ColecaoIdDeclaracao colIds = getListaIdDeclaracoes();
			IdentificadorDeclaracao idAtual = dec.getIdentificadorDeclaracao();
			IdentificadorDeclaracao item = colIds.getIdentificadorDeclaracao(idAtual.getNirf().naoFormatado());
			// Ao salvar a declaração, a data do último acesso é atualizada
			dec.getIdentificadorDeclaracao().getDataUltimoAcesso().setConteudo(DataUtil.obterDataAtual());
			// item is the entry inside colIds, so copying into it changes what the index save
			// below writes.
			copiaIdentificador(idAtual, item);
			IdentificadorDeclaracao itemDec = dec.getCopiaIdentificador();
			copiaIdentificador(idAtual, itemDec);
			// The index is written before the declaration file, so if the second write fails the
			// index already holds the new values.
			repositorioIds.salvar(colIds, PATH_XML_ID_DECS);
			repositorioDeclaracoes.salvar(dec, idAtual.getPathArquivo());
		} catch (RepositorioException e) {
			e.printStackTrace();
			throw new RepositorioXMLException(e.getMessage());
		}
	}

	/**
	 * The identifier is recorded before the dialog opens and stays set even if reading fails; with
	 * emMemoria true the given object is kept as is and no file is read.
	 */
	public void abreDeclaracao(DeclaracaoITR dec, boolean emMemoria) throws RepositorioXMLException, HashInvalidoException {
		identificadorDeclaracao = dec.getIdentificadorDeclaracao();
		DialogoOcupado diaOcupado = DialogoOcupado.exibeDialogo(0, 4, "Aguarde...");
		try {
			diaOcupado.atualiza("Abrindo declaração...");
			this.declaracaoITR = dec;
			diaOcupado.atualiza();
			if (!emMemoria) {
				repositorioDeclaracoes.preencheObjeto(declaracaoITR, identificadorDeclaracao.getPathArquivo(), false);
				diaOcupado.atualiza();
			}
		} catch (RepositorioXMLException e) {
			// Rethrown unchanged; the finally block still closes the busy dialog on every path.
			throw e;
		} finally {
			diaOcupado.finaliza();
		}
	}

	/**
	 * Starts from an empty declaration for the identifier and fills it from that identifier's
	 * file.
	 */
	public void abreDeclaracao(IdentificadorDeclaracao id) throws RepositorioXMLException, HashInvalidoException {
		abreDeclaracao(new DeclaracaoITR(id), false);
	}

	public void abreDeclaracao(DeclaracaoITR dec) throws RepositorioXMLException, HashInvalidoException {
		abreDeclaracao(dec, false);
	}

	public boolean existeDeclaracao(String nirf) {
		return getListaIdDeclaracoes().existeNirfCadastrado(nirf);
	}

	/**
	 * Without caching, each call rereads the index file, so changes to a returned collection
	 * persist only if that same collection is saved.
	 */
	@Override
	public ColecaoIdDeclaracao getListaIdDeclaracoes() {
		if (isCacheIdDeclaracao()) {
			return listaIdDeclaracoesCache;
		}
		return carregaIdDeclaracoes();
	}

	/**
	 * A duplicate NIRF, like any other error, ends up as a RepositorioXMLException carrying the
	 * message; the new declaration file holds an empty declaration built from the identifier.
	 */
	public void criarDeclaracao(IdentificadorDeclaracao id) throws RepositorioXMLException {
		try {
			testaDiretorioDados();
			if (existeDeclaracao(id.getNirf().naoFormatado())) {
				throw new Exception("Declaração já existe.");
			}
			ColecaoIdDeclaracao colIds = getListaIdDeclaracoes();
			colIds.itens().add(id);
			repositorioIds.salvar(colIds, PATH_XML_ID_DECS);
			identificadorDeclaracao = id;
			DeclaracaoITR dec = new DeclaracaoITR(identificadorDeclaracao);
			repositorioDeclaracoes.salvar(dec, id.getPathArquivo());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RepositorioXMLException(e.getMessage());
		}
	}

	/**
	 * Same sequence as the identifier overload, but the given declaration is written instead of a
	 * new empty one.
	 */
	public void criarDeclaracao(DeclaracaoITR dec) throws RepositorioXMLException {
		try {
			testaDiretorioDados();
			IdentificadorDeclaracao id = dec.getIdentificadorDeclaracao();
			if (existeDeclaracao(id.getNirf().naoFormatado())) {
				throw new Exception("Declaração já existe.");
			}
			ColecaoIdDeclaracao colIds = getListaIdDeclaracoes();
			colIds.itens().add(id);
			repositorioIds.salvar(colIds, PATH_XML_ID_DECS);
			identificadorDeclaracao = id;
			repositorioDeclaracoes.salvar(dec, id.getPathArquivo());
		} catch (Exception e) {
			e.printStackTrace();
			throw new RepositorioXMLException(e.getMessage());
		}
	}

	/**
	 * Errors are printed, not thrown, so callers get no signal of failure.
	 */
	public void excluirDeclaracao(String nirf) {
		try {
			testaDiretorioDados();
			ColecaoIdDeclaracao colIds = getListaIdDeclaracoes();
			IdentificadorDeclaracao id = colIds.getIdentificadorDeclaracao(nirf);
			colIds.removeNirf(id.getNirf().naoFormatado());
			repositorioIds.salvar(colIds, PATH_XML_ID_DECS);
			// Taken before the file is removed; File.delete removes a folder only when it is
			// empty.
			String dir = UtilitariosArquivo.extraiPath(id.getPathArquivo());
			repositorioDeclaracoes.excluir(id.getPathArquivo());
			new File(dir).delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs a declaration opened first. Unlike salvarDeclaracao, only the index entry gets the
	 * copied fields, and errors become a RuntimeException.
	 */
	public void salvaDeclaracaoAberta() {
		try {
			ColecaoIdDeclaracao colIds = getListaIdDeclaracoes();
			IdentificadorDeclaracao idAberto = getIdDeclaracaoAberto();
			IdentificadorDeclaracao item = colIds.getIdentificadorDeclaracao(idAberto.getNirf().naoFormatado());
			idAberto.getDataUltimoAcesso().setConteudo(DataUtil.obterDataAtual());
			copiaIdentificador(idAberto, item);
			repositorioIds.salvar(colIds, PATH_XML_ID_DECS);
			repositorioDeclaracoes.salvar(getDeclaracaoAberta(), idAberto.getPathArquivo());
		} catch (RepositorioException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	/**
	 * Copies six fields as unformatted strings; both arguments must be IdentificadorDeclaracao or
	 * the casts throw ClassCastException.
	 */
	protected void copiaIdentificador(IdentificadorDeclaracaoXML origem2, IdentificadorDeclaracaoXML destino2) {
		IdentificadorDeclaracao origem = (IdentificadorDeclaracao) origem2;
		IdentificadorDeclaracao destino = (IdentificadorDeclaracao) destino2;
		destino.getNirf().setConteudo(origem.getNirf().naoFormatado());
		destino.getRetificadora().setConteudo(origem.getRetificadora().naoFormatado());
		destino.getNiContribuinte().setConteudo(origem.getNiContribuinte().naoFormatado());
		destino.getNomeContribuinte().setConteudo(origem.getNomeContribuinte().naoFormatado());
		destino.getNomeImovel().setConteudo(origem.getNomeImovel().naoFormatado());
		destino.getDataUltimoAcesso().setConteudo(origem.getDataUltimoAcesso().naoFormatado());
	}

	/**
	 * Also turns index caching off and empties both repository caches, so the next read goes to
	 * disk.
	 */
	public void fechaDeclaracao() {
		declaracaoITR = null;
		identificadorDeclaracao = null;
		listaIdDeclaracoesCache = null;
		cacheIdDeclaracao = false;
		repositorioDeclaracoes.zeraCache();
		repositorioIds.zeraCache();
	}

	@Override
	public IdentificadorDeclaracao getIdDeclaracaoAberto() {
		return identificadorDeclaracao;
	}

	@Override
	public DeclaracaoITR getDeclaracaoAberta() {
		return declaracaoITR;
	}

	public boolean existeDeclaracoes() {
		return getListaIdDeclaracoes().itens().size() > 0;
	}

	/**
	 * Turning caching on loads the index from disk once, and getListaIdDeclaracoes then serves the
	 * in-memory collection until caching is turned off or fechaDeclaracao runs.
	 */
	public void setCacheIdDeclaracao(boolean cacheIdDeclaracao) {
		this.cacheIdDeclaracao = cacheIdDeclaracao;
		if (cacheIdDeclaracao == true) {
			listaIdDeclaracoesCache = new ColecaoIdDeclaracao();
			listaIdDeclaracoesCache.itens().addAll(carregaIdDeclaracoes().itens());
		} else {
			if (listaIdDeclaracoesCache != null) {
				listaIdDeclaracoesCache.clear();
			}
			listaIdDeclaracoesCache = null;
		}
	}

	public boolean isCacheIdDeclaracao() {
		return cacheIdDeclaracao;
	}

	/**
	 * Rebuilds the index when it could not be loaded or when its entry count differs from the
	 * number of matching names in the data folder. Example: the index has 3 entries and the folder
	 * has 4 matching names, so the index is rebuilt from those 4.
	 */
	public void verificaIdDeclaracoes() {
		ColecaoIdDeclaracao colIds = getListaIdDeclaracoes();
		testaDiretorioDados();
		String[] decs = null;
		try {
			File dados = new File(ConstantesGlobaisITR.PATH_DADOS);
			decs = dados.list(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					// String.matches needs the whole name to match: "AB12CD34" passes, while
					// "AB12CD345" and "iddeclaracoes.xml" do not.
					boolean ret = name.matches("^[a-zA-Z0-9]{8}");
					return ret;
				}
			});
		} catch (Exception e) {
			// não deve ocorrer
			return;
		}
		if (colIds == null || (decs != null && colIds.itens().size() != decs.length)) {
			colIds = recuperaListaIdDeclaracoes(colIds, decs);
			try {
				// A failed save leaves the rebuilt list in memory only.
				repositorioIds.salvar(colIds, PATH_XML_ID_DECS);
			} catch (RepositorioXMLException e) {
				// não deve ocorrer
			}
		}
	}

	/**
	 * Clears or creates the collection, then adds one identifier per folder, read from the
	 * identifierDeclaracao element of the folder's declaration XML. A folder that fails is
	 * skipped, and if the parser cannot be set up the result is empty.
	 */
	private ColecaoIdDeclaracao recuperaListaIdDeclaracoes(ColecaoIdDeclaracao colIds, String[] decs) {
		if (colIds == null) {
			colIds = new ColecaoIdDeclaracao();
		} else {
			colIds.itens().clear();
		}
		IdDeclaracaoXMLTagHandler tagHandler = new IdDeclaracaoXMLTagHandler();
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Impede a resolução de entidades externas nos arquivos lidos
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Both external entity kinds are turned off together; general entities alone would
			// still leave parameter entities resolvable.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser parser = factory.newSAXParser();
			XMLSaxHandler handler = new XMLSaxHandler();
			handler.addTagHandler("/classe/imovel/identificadorDeclaracao", tagHandler);
			for (int i = 0; i < decs.length; i++) {
				// Names come from the folder listing and can also be plain files, which the
				// isDirectory check skips.
				File dirDec = new File(ConstantesGlobaisITR.PATH_DADOS + File.separator + decs[i]);
				if (dirDec.isDirectory()) {
					try {
						File[] decXml = dirDec.listFiles(new FileFilter() {
							@Override
							public boolean accept(File pathname) {
								boolean ret = (pathname.isFile() && pathname.getName().matches("^[a-zA-Z0-9]{8}\\.xml"));
								return ret;
							}
						});
						if (decXml != null && decXml.length > 0) {
							// A fresh identifier for each file stops entries from sharing one
							// object while the handlers are reused.
							tagHandler.setIdDec(new IdentificadorDeclaracao());
							// listFiles order is unspecified, so if several files match, whichever
							// is listed first is parsed.
							parser.parse(decXml[0], handler);
							colIds.itens().add(tagHandler.getIdDec());
						}
					} catch (Exception e) {
						// não faz nada
					}
				}
			}
		} catch (ParserConfigurationException e) {
			// não faz nada
		} catch (SAXException e) {
			// não faz nada
		}
		return colIds;
	}

	/**
	 * Stamps the current date on the identifier and mirrors the identifier into the copy, as
	 * salvarDeclaracao does.
	 */
	protected void antesDeSalvar(DeclaracaoComIdentificador aDec) {
		DeclaracaoITR dec = (DeclaracaoITR) aDec;
		IdentificadorDeclaracaoXML copia = dec.getCopiaIdentificador();
		IdentificadorDeclaracaoXML origem = dec.getIdentificadorDeclaracao();
		dec.getIdentificadorDeclaracao().getDataUltimoAcesso().setConteudo(DataUtil.obterDataAtual());
		copiaIdentificador(origem, copia);
	}

	public void abriuDeclaracao(DeclaracaoComIdentificador declaracao) {
		// não implementado
	}

	public void criouDeclaracao(DeclaracaoComIdentificador declaracao) {
		// não implementado
	}

	public void recuperouDeclaracao(DeclaracaoComIdentificador declaracao) {
		// não implementado
	}

	protected Colecao criarListaIdDeclaracoes() {
		return new ColecaoIdDeclaracao();
	}

	/**
	 * Existence is decided only by the unformatted NIRF in the current index.
	 */
	protected boolean existeDeclaracao(IdentificadorDeclaracaoXML identificadorDeclaracao) {
		IdentificadorDeclaracao identificadorITR = (IdentificadorDeclaracao) identificadorDeclaracao;
		return getListaIdDeclaracoes().existeNirfCadastrado(identificadorITR.getNirf().naoFormatado());
	}

	/**
	 * Location of the copied identifier inside a declaration XML.
	 */
	public String getXPathCopiaId() {
		return "/classe/copiaIdentificador";
	}

	protected DeclaracaoComIdentificador instanciarDeclaracao(IdentificadorDeclaracaoXML identificadorDeclaracao) {
		return new DeclaracaoITR((IdentificadorDeclaracao) identificadorDeclaracao);
	}

	/**
	 * Same eight-alphanumeric folder pattern that verificaIdDeclaracoes uses.
	 */
	protected String obterExpressaoRegularNomePasta() {
		return "^[a-zA-Z0-9]{8}";
	}

	/**
	 * The collection must be a ColecaoIdDeclaracao; lookup is by unformatted NIRF.
	 */
	protected IdentificadorDeclaracaoXML obterIdentificador(Colecao listaIdDeclaracoes, String numeroIdentificacao) {
		return ((ColecaoIdDeclaracao) listaIdDeclaracoes).getIdentificadorDeclaracao(numeroIdentificacao);
	}

	protected String obterNumeroIdentificacao(IdentificadorDeclaracaoXML identificadorDeclaracao) {
		return ((IdentificadorDeclaracao) identificadorDeclaracao).getNirf().naoFormatado();
	}

	/**
	 * ITRUtil.DIR_DADOS here, not the ConstantesGlobaisITR.PATH_DADOS used by PATH_XML_ID_DECS.
	 */
	protected String obterPathDados() {
		return ITRUtil.DIR_DADOS;
	}

	protected String obterPathXmlIdsDeclaracoes() {
		return obterPathDados() + File.separator + "iddeclaracoes.xml";
	}

	/**
	 * Handler from the util package; parseXml casts to this type, not to the xml-package one that
	 * recuperaListaIdDeclaracoes uses.
	 */
	protected DefaultTagHandler obterTagHandler() {
		return new serpro.ppgd.itr.util.IdDeclaracaoXMLTagHandler();
	}

	/**
	 * Reads only decXml[0], so the array must not be empty. On a parse or IO error nothing is
	 * added, because the add runs after the parse.
	 */
	protected void parseXml(Colecao colecaoIds, SAXParser parser, DefaultTagHandler tagHandler, serpro.ppgd.persistenciagenerica.XMLSaxHandler xmlHandler, File[] decXml) {
		try {
			serpro.ppgd.itr.util.IdDeclaracaoXMLTagHandler idDeclaracaoXMLTagHandler = (serpro.ppgd.itr.util.IdDeclaracaoXMLTagHandler) tagHandler;
			idDeclaracaoXMLTagHandler.setIdDec(new IdentificadorDeclaracao());
			parser.parse(decXml[0], xmlHandler);
			colecaoIds.itens().add(idDeclaracaoXMLTagHandler.getIdDec());
		} catch (SAXException | IOException e) {
		}
	}

	/**
	 * Removes the entry whose unformatted NIRF matches.
	 */
	protected void removerIdentificador(Colecao colecaoIdentificadores, IdentificadorDeclaracaoXML identificadorDeclaracao) {
		((ColecaoIdDeclaracao) colecaoIdentificadores).removeNirf(((IdentificadorDeclaracao) identificadorDeclaracao).getNirf().naoFormatado());
	}
}
