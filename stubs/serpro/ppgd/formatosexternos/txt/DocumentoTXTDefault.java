/* Substituto (stubs/) do DocumentoTXTDefault do framework PPGD (serpro.ppgd.formatosexternos.txt), escrito a partir das chamadas
 * deste programa: arquivo TXT mantido como lista de linhas (ISO-8859-1, CRLF), com registros lidos e gravados via RegistroTxt. */
package serpro.ppgd.formatosexternos.txt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import serpro.ppgd.formatosexternos.txt.excecao.GeracaoTxtException;

public abstract class DocumentoTXTDefault {
	private final String tipoArquivo;
	private final String path;
	private final Vector<String> linhas = new Vector<String>();

	public DocumentoTXTDefault(String tipoArquivo, String path) {
		this.tipoArquivo = tipoArquivo;
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public String getTipoArquivo() {
		return tipoArquivo;
	}

	/** As linhas do arquivo (a própria lista). */
	public List arquivo() {
		return linhas;
	}

	/** Sem efeito neste substituto. */
	public void setAlterado() {
	}

	public void atualizarRegistros(int pos, RegistroTxt reg) throws GeracaoTxtException {
		linhas.set(pos, reg.getLinha());
		setAlterado();
	}

	protected void incluirLinhas(Vector linhasNovas) {
		for (Object linha : linhasNovas) {
			linhas.add((String) linha);
		}
		setAlterado();
	}

	protected abstract void antesDeTransformarObjDaDeclaracaoEmRegistrosTXT(RegistroTxt reg) throws GeracaoTxtException;

	protected abstract void antesDeTransformarTXTEmObjDaDeclaracao(String tipoArq, String tipoReg, RegistroTxt reg) throws GeracaoTxtException;

	/** Acrescenta como linhas, em ordem, os registros (RegistroTxt) do vetor. */
	public void setFicha(Vector regs) throws GeracaoTxtException {
		Vector<String> novas = new Vector<String>();
		for (Object o : regs) {
			RegistroTxt reg = (RegistroTxt) o;
			antesDeTransformarObjDaDeclaracaoEmRegistrosTXT(reg);
			novas.add(reg.getLinha());
		}
		incluirLinhas(novas);
	}

	/** Os registros do tipo dado, na ordem do arquivo (lista vazia se não houver). */
	public List getRegistrosTxt(String tipoReg) throws GeracaoTxtException {
		List<RegistroTxt> regs = new ArrayList<RegistroTxt>();
		for (String linha : linhas) {
			if (tipoReg.equals(RegistroTxt.tipoDaLinha(tipoArquivo, linha))) {
				RegistroTxt reg = new RegistroTxt(tipoArquivo, tipoReg);
				reg.setLinha(linha);
				antesDeTransformarTXTEmObjDaDeclaracao(tipoArquivo, tipoReg, reg);
				regs.add(reg);
			}
		}
		return regs;
	}

	public void ler() throws IOException {
		linhas.clear();
		try (BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.ISO_8859_1))) {
			String linha;
			while ((linha = r.readLine()) != null) {
				if (!linha.isEmpty()) {
					linhas.add(linha);
				}
			}
		}
	}

	public void salvar() throws IOException {
		File arq = new File(path);
		if (arq.getParentFile() != null) {
			arq.getParentFile().mkdirs();
		}
		try (Writer w = new OutputStreamWriter(new FileOutputStream(arq), StandardCharsets.ISO_8859_1)) {
			for (String linha : linhas) {
				w.write(linha);
				w.write("\r\n");
			}
		}
	}
}
